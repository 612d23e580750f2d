package lib.ui.framework.paging.list.fragment;
// SCAFFOLD
public class PagingListFragment {
}
