// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): written for this project from its
// callers; not the library's code.
package me.yokeyword.indexablerv;

/**
 * An item of the indexed list: its index field is the text it is sorted and grouped by.
 */
public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Receives the pinyin of the index field, computed by the adapter. */
    void setFieldPinyinIndexBy(String pinyin);
}
