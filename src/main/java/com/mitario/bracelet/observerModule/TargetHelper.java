/*
 * Singleton that forwards a target string to every registered TargetListener; listeners are held
 * in a HashSet, so each is stored once.
 */
package com.mitario.bracelet.observerModule;

import java.util.HashSet;

public class TargetHelper {
	private static final TargetHelper ourInstance = new TargetHelper();

	public static TargetHelper getInstance() {
		return ourInstance;
	}

	private TargetHelper() {
	}

	public interface TargetListener {
		void onCurrentTarget(String target);
	}

	private HashSet<TargetListener> targetListeners = new HashSet<>();

	public void registerListener(TargetListener listener) {
		if (!targetListeners.contains(listener)) {
			targetListeners.add(listener);
		}
	}

	public void unRegisterListener(TargetListener listener) {
		if (targetListeners.contains(listener)) {
			targetListeners.remove(listener);
		}
	}

	public void notify(String target) {
		// This loop runs over the live set, unlike DataSyncHelper's copy, so a listener must not
		// register or unregister from inside onCurrentTarget.
		for (TargetListener targetListener : targetListeners) {
			targetListener.onCurrentTarget(target);
		}
	}
}
