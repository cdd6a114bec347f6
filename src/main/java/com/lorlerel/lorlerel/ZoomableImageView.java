package com.lorlerel.lorlerel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView drawn through its own matrix so its touch and scale listeners can pan and zoom.
 * Zoom is relative to fit-to-view (1) and capped by maxZoom.
 */
public class ZoomableImageView extends ImageView {
	
	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Clickable so the view keeps receiving the whole touch sequence.
		super.setClickable(true);
		this.context = context;
		scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
		imageMatrix.setTranslate(1f, 1f);
		matrixValues = new float[9];
		setImageMatrix(imageMatrix);
		setScaleType(ImageView.ScaleType.MATRIX);

		setOnTouchListener(new ZoomTouchListener(this));
	
	}
	
    /**
     * Resets to fit-to-view: it scales uniformly by the smaller ratio and centres the leftover
     * space. With a 1080x1920 view and a 540x540 image, scale = min(2, 3.56) = 2. That leaves
     * 840px vertically, so 420 goes above and 420 below.
     */
    public void fitImageToView() {
    	float scale;
    	
	    //Scale image for view
	    scale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
	    baseMatrix.setScale(scale, scale);
	    //Center the image
	    currentZoom = 1.0f;
	    float redundantYSpace = (viewHeight - (scale * imageHeight));
	    float redundantXSpace = (viewWidth - (scale * imageWidth));
	    float leftTopSpace = redundantYSpace/2; //spare width and height on the left and top
	    float leftLeftSpace = redundantXSpace/2;
	    baseMatrix.postTranslate(leftLeftSpace, leftTopSpace);
	    // contentWidth and contentHeight equal the scaled image size.
	    contentWidth = viewWidth - (2*leftLeftSpace); 
	    contentHeight = viewHeight - (2*leftTopSpace);
	    //precompute the overflow for zoom
	    overflowX = viewWidth*currentZoom - viewWidth - ((leftLeftSpace*2)*currentZoom);
	    overflowY = viewHeight*currentZoom - viewHeight - ((leftTopSpace*2)*currentZoom);
	    // From here imageMatrix and baseMatrix are the same object, so later edits to imageMatrix
	    // change baseMatrix too.
	    imageMatrix = baseMatrix;
		setImageMatrix(imageMatrix);
		invalidate();

    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // Get view dimensions
        float newWidth = MeasureSpec.getSize(widthMeasureSpec);
        float newHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Keep the user's zoom and pan unless the view size or the image changed.
        if (!needsFit && newWidth == viewWidth && newHeight == viewHeight) {
            return;
        }
        needsFit = false;
        viewWidth = newWidth;
        viewHeight = newHeight;

        float scale;
    	
	    //Scale image for view
	    scale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
	    imageMatrix.setScale(scale, scale);
	    setImageMatrix(imageMatrix);
	    //Center the image
	    currentZoom = 1.0f;
	    float redundantYSpace = (viewHeight - (scale * imageHeight));
	    float redundantXSpace = (viewWidth - (scale * imageWidth));
	    spareHeight = redundantYSpace/2; //spare width and height on the left and top
	    spareWidth = redundantXSpace/2;
	    imageMatrix.postTranslate(spareWidth, spareHeight);
	    contentWidth = viewWidth - (2*spareWidth); 
	    contentHeight = viewHeight - (2*spareHeight);
	    //precompute the overflow for zoom
	    overflowX = viewWidth*currentZoom - viewWidth - ((spareWidth*2)*currentZoom);
	    overflowY = viewHeight*currentZoom - viewHeight - ((spareHeight*2)*currentZoom);
        setImageMatrix(imageMatrix);
    }
    
    @Override
    public void setImageBitmap(Bitmap bitmap) {
    	super.setImageBitmap(bitmap);
        // Get image dimensions
        // so that we know how to scale image to fit view
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        needsFit = true;
        
    }
	
	Matrix imageMatrix=new Matrix(); //current transform matrix
	Matrix baseMatrix=new Matrix(); //original transform matrix

	
	int mode = 0;
	PointF lastTouch = new PointF();
	PointF startTouch = new PointF();
	/**
	 * Zoom limits are relative to fit-to-view, and setMaxZoom replaces the upper one.
	 */
	float minZoom=1f;
	float maxZoom=4f;
	float currentZoom=1f;
	Context context;
	ScaleGestureDetector scaleDetector;
	
	//measurements in terms of the content length at current global zoom level (fit to screen zoom=1)
	float overflowX, overflowY;
	float viewWidth;
	float viewHeight;
	float spareWidth, spareHeight;
	float contentWidth;
	float contentHeight;
	//image dimensions
	float imageWidth;
	float imageHeight;

	
	float[] matrixValues;
	boolean needsFit = true;
	
	public void setMaxZoom(float to) {
		maxZoom = to;
	}

	
	
}
