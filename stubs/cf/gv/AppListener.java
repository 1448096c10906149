// Stand-in for the offers service's listener (the real service can't be had here): told when the
// offer wall closes.
package cf.gv;

public interface AppListener {
	void onOffersClose();
}
