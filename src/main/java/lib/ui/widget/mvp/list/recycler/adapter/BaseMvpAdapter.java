package lib.ui.widget.mvp.list.recycler.adapter;
// SCAFFOLD
public class BaseMvpAdapter {
}
