// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): written for this project from its
// callers; not the library's code.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows an IndexableAdapter's title and content rows in the RecyclerView it holds.
 */
public class IndexableLayout extends FrameLayout {
    private final RecyclerView mRecy;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecy = new RecyclerView(context);
        addView(mRecy, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecy.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        mRecy.setAdapter(adapter.rowsAdapter());
    }
}
