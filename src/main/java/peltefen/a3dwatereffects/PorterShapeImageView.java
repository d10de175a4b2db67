/*
 * Reads an optional siShape drawable from the layout once, in the constructor. onDraw then uses
 * two nested layers so that the ImageView's normal drawing is masked to that shape. The SRC_IN
 * paint is built once, not on every frame.
 */
package peltefen.a3dwatereffects;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its picture only inside the shape drawable named by siShape in the
 * layout. Without a shape it draws like a plain ImageView.
 */
public class PorterShapeImageView extends ImageView {
    private final Drawable shape;
    private final Paint srcIn = new Paint();

    public PorterShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PorterShapeImageView);
        shape = a.getDrawable(R.styleable.PorterShapeImageView_siShape);
        // recycle hands the TypedArray back, so the shape has to be read out of it before this
        // call.
        a.recycle();
        srcIn.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shape == null) {
            super.onDraw(canvas);
            return;
        }
        // The shape is drawn first; the picture is then composited onto it with SRC_IN, so it
        // keeps only the pixels that fall inside the shape.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // The bounds are reset on every draw so the mask follows the view's current size after any
        // relayout.
        shape.setBounds(0, 0, getWidth(), getHeight());
        shape.draw(canvas);
        canvas.saveLayer(0, 0, getWidth(), getHeight(), srcIn);
        super.onDraw(canvas);
        // Restoring to the first layer's count pops both layers at once, compositing the masked
        // picture back onto the view's canvas.
        canvas.restoreToCount(count);
    }
}
