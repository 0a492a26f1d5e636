/*
 * Chapter row content. title is the row text and also what toString gives; marked starts false and
 * is the only field that changes after construction.
 */
package app.tree.data;

import app.tree.NodeType;

import com.qualeren.telvino.five.R;

/**
 * A chapter row of the chapter tree. marked shows the row's marker (the highlighted chapter).
 */
public final class ChapterData implements NodeType {
    public final String title;
    public boolean marked;

    public ChapterData(String title) {
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_tree_chapter;
    }

    @Override
    public String toString() {
        return this.title;
    }
}
