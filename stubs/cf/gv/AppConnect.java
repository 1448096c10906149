// Stand-in for the offers / points service (the real service can't be had here). The balance
// starts at 0, unpaid; only a test's own call to awardPoints raises it. There is no offer wall and
// no update server: showOffers reports the wall closed, checkUpdate reports no update.
package cf.gv;

import android.content.Context;
import android.widget.Toast;

public final class AppConnect {
	private static AppConnect instance;
	private final String currency = "金币";
	private int balance;
	private AppListener closeListener;

	public static synchronized AppConnect getInstance(String appId, String channel, Context context) {
		return getInstance(context);
	}

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public void setOffersCloseListener(AppListener listener) {
		closeListener = listener;
	}

	public void showOffers(Context context) {
		if (closeListener != null) {
			closeListener.onOffersClose();
		}
	}

	public void getPoints(UpdatePointsListener listener) {
		listener.getUpdatePoints(currency, balance);
	}

	public synchronized void spendPoints(int amount, UpdatePointsListener listener) {
		if (amount > balance) {
			listener.getUpdatePointsFailed("余额不足");
			return;
		}
		balance -= amount;
		listener.getUpdatePoints(currency, balance);
	}

	public synchronized void awardPoints(int amount) {
		balance += amount;
	}

	public void checkUpdate(Context context) {
		Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
	}

	public void close() {
		closeListener = null;
	}
}
