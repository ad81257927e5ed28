package cyvitia;

class SingleClickTask implements Runnable {
	final cyviTia$1 outer;

	SingleClickTask(final cyviTia$1 outer) {
		this.outer = outer;
	}
	/**
	 * The single-click event fires only if the click count is still exactly 1 when this task runs,
	 * so a second click before then suppresses it.
	 */
	public void run() {
		if (outer.clicks == 1) {
			if (outer.wrapper.ba.subExists(outer.wrapper.eventName + "_single_click"))
				outer.wrapper.ba.raiseEvent2(outer.wrapper.ba, false, outer.wrapper.eventName + "_single_click", true);
		}
	}
}
