/*
 * When run, raises "<eventname>_single_click" only if the shared ClickCounter still records
 * exactly one click and that sub exists.
 */
package cyvitia;

class SingleClickTask implements Runnable {
	final ClickCounter counter;

	SingleClickTask(final ClickCounter counter) {
		this.counter = counter;
	}
	public void run() {
		if (counter.clicks == 1) {
			if (counter.wrapper.ba.subExists(counter.wrapper.eventName + "_single_click"))
				counter.wrapper.ba.raiseEvent2(counter.wrapper.ba, false, counter.wrapper.eventName + "_single_click", true);
		}
	}
}
