/*
 * A Gallery subclass with no behaviour of its own. Its three constructors pass straight to
 * Gallery, so the strip can be built from code, from XML, or from XML with a default style
 * attribute.
 */
package peltefen.a3dwatereffects;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The frame strip: lays the adapter's items out in one horizontal, scrollable row and reports a
 * tapped item to its OnItemClickListener.
 */
public class HorizontalListView extends Gallery {
    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
