/*
 * Drives panning and click detection for the zoomable image from raw touch events. Each event goes
 * first to the scale detector, so any pinch scaling is already in the matrix when its translation
 * is read. mode tracks the gesture as 0 idle, 1 one-finger drag and 2 two-finger. Drags are
 * clamped so translation stays between minus the overflow and zero. A lift near the start point
 * counts as a click. Every event is consumed, then the matrix is applied and the view redrawn.
 */
package com.lorlerel.lorlerel;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ZoomTouchListener implements View.OnTouchListener {
    final ZoomableImageView zoomView;

    ZoomTouchListener(ZoomableImageView zoomView) {
        this.zoomView = zoomView;
    }

    // region | view touch listener methods

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        zoomView.scaleDetector.onTouchEvent(event);

        zoomView.imageMatrix.getValues(zoomView.matrixValues);

        float currentMatrixX = zoomView.matrixValues[Matrix.MTRANS_X];
        float currentMatrixY = zoomView.matrixValues[Matrix.MTRANS_Y];

        // the coordinates we work with
        PointF currentEventPoint = new PointF(event.getX(), event.getY());

        // handle touch events here (mode: 0 none, 1 drag, 2 drag and zoom)
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Both points start at the first finger: lastTouch advances on each drag step,
                // while startTouch stays fixed for the click test on release.
                zoomView.lastTouch.set(event.getX(), event.getY());
                zoomView.startTouch.set(zoomView.lastTouch);
                zoomView.mode = 1;
                break;

            case MotionEvent.ACTION_MOVE:
                // A single finger pans only when zoomed beyond minZoom; in mode 2, movement is
                // applied at any zoom.
                boolean dragging = zoomView.mode == 1 && zoomView.currentZoom > zoomView.minZoom;

                if (zoomView.mode != 2 && !dragging) {
                    break;
                }

                // calculate deltas
                float deltaX = currentEventPoint.x - zoomView.lastTouch.x;

                float deltaY = currentEventPoint.y - zoomView.lastTouch.y;

                float scaledImageWidth = (float) Math.round(zoomView.contentWidth * zoomView.currentZoom);
                float scaledImageHeight = (float) Math.round(zoomView.contentHeight * zoomView.currentZoom);

                // only move within the allowed overflow
                if (scaledImageWidth < zoomView.viewWidth) {
                    // no X drag
                    deltaX = 0.0f;
                    // checking for Y drag
                    if (currentMatrixY + deltaY > 0) {
                        // Example: translation Y -100 and a move of +150 would reach 50, so deltaY
                        // becomes 100 and the edge lands exactly at 0.
                        deltaY = -currentMatrixY;
                    } else if (currentMatrixY + deltaY < -zoomView.overflowY) {
                        deltaY = -(zoomView.overflowY + currentMatrixY);
                    }
                } else if (scaledImageHeight < zoomView.viewHeight) {
                    // checking for X drag
                    if (currentMatrixX + deltaX > 0) {
                        deltaX = -currentMatrixX;
                    } else if (currentMatrixX + deltaX < -zoomView.overflowX) {
                        // With overflowX 800 and translation X -750, a move of -100 would reach
                        // -850, so deltaX is cut to -50 and ends at -800.
                        deltaX = -(zoomView.overflowX + currentMatrixX);
                    }
                    // reset delta for Y
                    deltaY = 0.0f;
                } else {
                    // drags both ways when (overflowX && overflowY), (overflowX && NO overflowY), (overflowY && NO overflowX)
                    // checking for X drag
                    if (currentMatrixX + deltaX > 0) {
                        deltaX = -currentMatrixX;
                    } else if (currentMatrixX + deltaX < -zoomView.overflowX) {
                        deltaX = -(zoomView.overflowX + currentMatrixX);
                    }
                    // checking for Y drag
                    if (currentMatrixY + deltaY > 0) {
                        deltaY = -currentMatrixY;
                    } else if (currentMatrixY + deltaY < -zoomView.overflowY) {
                        deltaY = -(zoomView.overflowY + currentMatrixY);
                    }
                }
                // do the drag
                zoomView.imageMatrix.postTranslate(deltaX, deltaY);
                // Advancing lastTouch after each applied step makes the next delta relative to
                // this event rather than to the gesture start.
                zoomView.lastTouch.set(currentEventPoint.x, currentEventPoint.y);
                break;

            case MotionEvent.ACTION_UP:
                zoomView.mode = 0;

                // check for click
                int xDiff = (int) Math.abs(currentEventPoint.x - zoomView.startTouch.x);
                int yDiff = (int) Math.abs(currentEventPoint.y - zoomView.startTouch.y);

                // The casts truncate, so a movement of 2.9 px still counts as a click while 3 px
                // does not.
                if (xDiff < 3 && yDiff < 3) {
                    zoomView.performClick();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers returns to idle, so the remaining finger does not pan
                // until a new ACTION_DOWN sets mode 1.
                zoomView.mode = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // getX() without an index reads pointer 0, so lastTouch stays on the first finger
                // rather than the one just placed.
                zoomView.lastTouch.set(event.getX(), event.getY());
                zoomView.startTouch.set(zoomView.lastTouch);
                zoomView.mode = 2;
                break;
        }

        zoomView.setImageMatrix(zoomView.imageMatrix);
        zoomView.invalidate();

        return true;
    }

    // endregion
}
