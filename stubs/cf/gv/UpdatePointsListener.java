// Stand-in for the offers service's points callback (the real service can't be had here).
package cf.gv;

public interface UpdatePointsListener {
	void getUpdatePoints(String currency, int amount);

	void getUpdatePointsFailed(String message);
}
