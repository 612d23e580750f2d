package cn.callalin.android.wallet.loader;

import cn.callalin.android.core.api.page.FetchMoreResponse;
import cn.callalin.android.wallet.model.TransactionItem;
import cn.callalin.android.wallet.request.WalletApi;

/**
 * Loads the home list's transactions, newest first, a page after the given cursor.
 */
public class HomeLoader {

    public FetchMoreResponse<TransactionItem> load(String cursor, int pageSize) throws Exception {
        return new WalletApi().getTransactions(cursor, pageSize);
    }
}
