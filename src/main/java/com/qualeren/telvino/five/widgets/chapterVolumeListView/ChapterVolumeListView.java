/*
 * Turns a flat chapter list into TreeNode roots for a TreeAdapter, and each node keeps its index
 * into that list. A tap comes back through onItemClick with that index, and the wrapper from
 * setItemClickListener turns it back into a TChapter from the stored list. reverse() rebuilds the
 * adapter from the current adapter's nodes, so it works on whatever setList last built.
 */
package com.qualeren.telvino.five.widgets.chapterVolumeListView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tree.ChapterVolumeRef;
import app.tree.TreeAdapter;
import app.tree.TreeNode;
import app.tree.data.ChapterData;
import app.tree.data.VolumeData;
import app.tree.volume.VolumeDelegate;

import com.qualeren.telvino.five.bookrule.TChapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Chapter list shown as a tree: a chapter flagged as volume becomes a foldable header and the
 * chapters after it are its rows; chapters before the first volume stand at the top level. A tap
 * on a chapter row reports the chapter's index in the list to onItemClick (NodeClickListener).
 * reverse() turns the order round.
 */
public class ChapterVolumeListView extends RecyclerView {
    public Function1<Integer, Unit> onItemClick;
    /**
     * Holds the caller's list itself rather than a copy, so index lookups see any later changes to
     * it.
     */
    private ArrayList<TChapter> chapters = new ArrayList<>();

    public ChapterVolumeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public final void setItemClickListener(Function1<? super TChapter, Unit> action) {
        if (action == null) {
            this.onItemClick = null;
            return;
        }
        this.onItemClick = index -> {
            // Indices outside the list, such as one left over after a shorter setList, are dropped
            // and never reach the action.
            if (index >= 0 && index < chapters.size()) {
                action.invoke(chapters.get(index));
            }
            return Unit.INSTANCE;
        };
    }

    public final void setList(ArrayList<TChapter> list) {
        this.chapters = list;
        ArrayList<TreeNode> roots = new ArrayList<>();
        TreeNode volume = null;
        // Example: with V1 and V2 as volumes, [A, V1, B, C, V2, D] gives the roots A(0), V1(1) and
        // V2(4). V1 holds B(2) and C(3), and V2 holds D(5).
        for (int i = 0; i < list.size(); i++) {
            TChapter chapter = list.get(i);
            if (chapter.getVolume()) {
                volume = new TreeNode(new VolumeData(chapter.getChapterName()));
                volume.index = i;
                // Volumes start unfolded, so every chapter is visible at first.
                volume.expanded = true;
                roots.add(volume);
                continue;
            }
            TreeNode node = new TreeNode(new ChapterData(chapter.getChapterName()));
            node.index = i;
            if (volume != null) {
                node.parent = volume;
                volume.childList.add(node);
            } else {
                roots.add(node);
            }
        }
        TreeAdapter adapter = new TreeAdapter(roots, Arrays.asList(new VolumeDelegate(0), new VolumeDelegate(1)));
        adapter.volumeRef = new ChapterVolumeRef(this);
        setAdapter(adapter);
    }

    /**
     * Shows the tree in the opposite order (the chapter list's reverse button): the volumes, and
     * the chapters of each volume. Each chapter keeps its index in the list.
     */
    public final void reverse() {
        TreeAdapter adapter = (TreeAdapter) getAdapter();
        if (adapter == null) {
            return;
        }
        // Only the root list is copied. The child lists belong to nodes shared with the old
        // adapter and are turned round in place, so a second reverse() restores the first order:
        // [A, V1[B, C]] becomes [V1[C, B], A].
        ArrayList<TreeNode> roots = new ArrayList<>(adapter.rootNodes);
        Collections.reverse(roots);
        for (TreeNode root : roots) {
            Collections.reverse(root.childList);
        }
        TreeAdapter reversed = new TreeAdapter(roots, adapter.delegates);
        reversed.volumeRef = adapter.volumeRef;
        setAdapter(reversed);
    }
}
