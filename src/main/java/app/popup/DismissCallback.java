package app.popup;

/**
 * Callback for popup dismissal
 * 
 */

public interface DismissCallback {
}
