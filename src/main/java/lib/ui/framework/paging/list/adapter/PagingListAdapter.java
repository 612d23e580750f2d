package lib.ui.framework.paging.list.adapter;
// SCAFFOLD
public class PagingListAdapter {
}
