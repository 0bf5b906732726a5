/*
 * Stand-in for the more-games and exit service's callback: the player's answer to the exit dialog.
 */
package cn.play.dserv;

public interface ExitCallBack {
	void exit();

	void cancel();
}
