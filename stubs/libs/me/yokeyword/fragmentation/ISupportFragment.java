// Stand-in for Fragmentation (me.yokeyword.fragmentation 1.3.x): a small working replacement with only the members this app calls.
package me.yokeyword.fragmentation;

/**
 * Holds the result code that a fragment started for a result hands back.
 */
public interface ISupportFragment {
    int RESULT_OK = -1;
}
