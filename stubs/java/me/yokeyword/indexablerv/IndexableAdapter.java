// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): written for this project from its
// callers; not the library's code.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Sorts its entities by the pinyin of their index field and groups them under its upper-case
 * first letter ("#" for any other start, last). Each group is a title row followed by its content
 * rows.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;

    /** One row: a title (entity null) or an entity with its position in the list given to setDatas. */
    private static class Row<T> {
        String index;
        String pinyin;
        T entity;
        int originalPosition;
    }

    private final List<Row<T>> mRows = new ArrayList<>();
    private OnItemContentClickListener<T> mContentClickListener;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mRowsAdapter;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        List<Row<T>> items = new ArrayList<>();
        for (int i = 0; datas != null && i < datas.size(); i++) {
            Row<T> row = new Row<>();
            row.entity = datas.get(i);
            row.originalPosition = i;
            row.pinyin = pinyin(row.entity.getFieldIndexBy());
            row.entity.setFieldPinyinIndexBy(row.pinyin);
            char first = row.pinyin.isEmpty() ? '#' : Character.toUpperCase(row.pinyin.charAt(0));
            row.index = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
            items.add(row);
        }
        Collections.sort(items, new Comparator<Row<T>>() {
            @Override
            public int compare(Row<T> a, Row<T> b) {
                if (!a.index.equals(b.index)) {
                    // "#" goes after the letters.
                    return a.index.equals("#") ? 1 : b.index.equals("#") ? -1 : a.index.compareTo(b.index);
                }
                return a.pinyin.compareTo(b.pinyin);
            }
        });
        mRows.clear();
        for (Row<T> row : items) {
            if (mRows.isEmpty() || !mRows.get(mRows.size() - 1).index.equals(row.index)) {
                Row<T> title = new Row<>();
                title.index = row.index;
                mRows.add(title);
            }
            mRows.add(row);
        }
        if (mRowsAdapter != null) {
            mRowsAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mContentClickListener = listener;
    }

    /** Lower-case pinyin of each Chinese character, without tones; other characters as they are. */
    private static String pinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; text != null && i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
            if (readings != null && readings.length > 0) {
                sb.append(readings[0].replaceAll("[^a-z:]", ""));
            } else {
                sb.append(c);
            }
        }
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    /** The RecyclerView adapter over the title and content rows, made once. */
    RecyclerView.Adapter<RecyclerView.ViewHolder> rowsAdapter() {
        if (mRowsAdapter == null) {
            mRowsAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public int getItemViewType(int position) {
                    return mRows.get(position).entity == null ? TYPE_TITLE : TYPE_CONTENT;
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Title rows get no click handler here. The library also offers title click
                    // and content long-click listeners, which this stub does not have.
                    if (viewType == TYPE_TITLE) {
                        return onCreateTitleViewHolder(parent);
                    }
                    final RecyclerView.ViewHolder holder = onCreateContentViewHolder(parent);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = holder.getAdapterPosition();
                            if (mContentClickListener != null && position != RecyclerView.NO_POSITION) {
                                Row<T> row = mRows.get(position);
                                mContentClickListener.onItemClick(v, row.originalPosition, position, row.entity);
                            }
                        }
                    });
                    return holder;
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    Row<T> row = mRows.get(position);
                    if (row.entity == null) {
                        onBindTitleViewHolder(holder, row.index);
                    } else {
                        onBindContentViewHolder(holder, row.entity);
                    }
                }

                @Override
                public int getItemCount() {
                    return mRows.size();
                }
            };
        }
        return mRowsAdapter;
    }

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
