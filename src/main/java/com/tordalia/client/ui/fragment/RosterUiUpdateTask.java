/*
 * Runnable that reaches the fragment through the finished RosterUpdateTask and has it reload the
 * list.
 */
package com.tordalia.client.ui.fragment;

/** Back on the main thread after a delete: the list is read again. */
class RosterUiUpdateTask implements Runnable {
	final RosterUpdateTask task;

	RosterUiUpdateTask(RosterUpdateTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.owner.reloadRosters();
	}
}
