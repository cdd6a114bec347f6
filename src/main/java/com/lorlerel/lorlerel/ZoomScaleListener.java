/*
 * Applies pinch zoom to the shared ZoomableImageView state. The gesture factor is clamped so
 * currentZoom stays between minZoom and maxZoom, and the allowed drag overflow is recomputed for
 * the new zoom. The matrix is scaled about the view centre when the scaled content fits in width
 * or height, otherwise about the gesture focus. When shrinking, a final translation pulls the
 * matrix back so its translation stays between minus the overflow and zero. onScaleBegin sets mode
 * 2, which ZoomTouchListener reads.
 */
package com.lorlerel.lorlerel;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomableImageView zoomView;

    ZoomScaleListener(ZoomableImageView zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // how much to grow or shrink current zoom
        float scaleDiff = detector.getScaleFactor();

        // intermediate value for current zoom
        float tempZoom = zoomView.currentZoom;
        zoomView.currentZoom *= scaleDiff;

        // don't zoom beyond max/min zoom ratios
        if (zoomView.currentZoom > zoomView.maxZoom) {
            zoomView.currentZoom = zoomView.maxZoom;
            // Recomputes the factor so the matrix matches the clamped zoom: at zoom 2 with maxZoom
            // 3, a factor of 2 would give 4, so zoom becomes 3 and the applied factor is 3 / 2 =
            // 1.5.
            scaleDiff = zoomView.maxZoom / tempZoom;
        } else if (zoomView.currentZoom < zoomView.minZoom) {
            zoomView.currentZoom = zoomView.minZoom;
            scaleDiff = zoomView.minZoom / tempZoom;
        }

        // track allowable overflow sizes
        zoomView.overflowX = (zoomView.viewWidth * zoomView.currentZoom) - zoomView.viewWidth - ((2 * zoomView.spareWidth) * zoomView.currentZoom);
        // Example: viewWidth 1000, zoom 2 and spareWidth 50 give 2000 - 1000 - 200 = 800, so
        // translation X may range from -800 to 0.
        zoomView.overflowY = (zoomView.viewHeight * zoomView.currentZoom) - zoomView.viewHeight - ((2 * zoomView.spareHeight) * zoomView.currentZoom);

        // 0 out, as we'll set these later
        float deltaX = 0f;
        float deltaY = 0f;

        // check if scaled image is smaller than viewable area and, if needs be, scale from view center point
        if (zoomView.contentWidth * zoomView.currentZoom <= zoomView.viewWidth || zoomView.contentHeight * zoomView.currentZoom <= zoomView.viewHeight) {
            float viewCenterX = zoomView.viewWidth / 2.0f;
            float viewCenterY = zoomView.viewHeight / 2.0f;

            // Scaling about the centre keeps the centre point fixed while the content fits the
            // view.
            zoomView.imageMatrix.postScale(scaleDiff, scaleDiff, viewCenterX, viewCenterY);

            if (scaleDiff < 1) {
                zoomView.imageMatrix.getValues(zoomView.matrixValues);

                // current matrix values
                float currentMatrixX = zoomView.matrixValues[Matrix.MTRANS_X];
                float currentMatrixY = zoomView.matrixValues[Matrix.MTRANS_Y];

                if (scaleDiff < 1) {
                    float scaledImageWidth = (float) Math.round(zoomView.contentWidth * zoomView.currentZoom);

                    if (scaledImageWidth < zoomView.viewWidth) {
                        // checking for Y drag
                        if (currentMatrixY < -zoomView.overflowY) {
                            // Only the axis that can still overflow is corrected; with overflowY
                            // 300 and translation Y -350, deltaY is -(300 - 350) = 50, which ends
                            // at -300.
                            deltaY = -(zoomView.overflowY + currentMatrixY);
                        } else if (currentMatrixY > 0) {
                            deltaY = -currentMatrixY;
                        }
                    } else {
                        // checking for X drag
                        if (currentMatrixX < -zoomView.overflowX) {
                            deltaX = -(zoomView.overflowX + currentMatrixX);
                        } else if (currentMatrixX > 0) {
                            deltaX = -currentMatrixX;
                        }
                    }
                }
            }
        } else {
            zoomView.imageMatrix.postScale(scaleDiff, scaleDiff, detector.getFocusX(), detector.getFocusY());

            zoomView.imageMatrix.getValues(zoomView.matrixValues);

            // current matrix values
            float currentMatrixX = zoomView.matrixValues[Matrix.MTRANS_X];
            float currentMatrixY = zoomView.matrixValues[Matrix.MTRANS_Y];

            // check if dragable X or Y values are now outside allowed boundaries
            if (scaleDiff < 1) {
                if (currentMatrixX < -zoomView.overflowX) {
                    deltaX = -(zoomView.overflowX + currentMatrixX);
                } else if (currentMatrixX > 0) {
                    deltaX = -currentMatrixX;
                }

                if (currentMatrixY < -zoomView.overflowY) {
                    deltaY = -(zoomView.overflowY + currentMatrixY);
                } else if (currentMatrixY > 0) {
                    deltaY = -currentMatrixY;
                }
            }
        }

        // Runs in every branch and moves nothing when both deltas stay 0.
        zoomView.imageMatrix.postTranslate(deltaX, deltaY);

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // drag and zoom mode
        zoomView.mode = 2;
        return true;
    }
}
