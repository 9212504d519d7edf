/*
 * Holds the battery level read by BatteryReceiver and, when run, applies it as the progress of the
 * fragment's tasksView.
 */
package com.taltedex.speedtest.fragment;

class TasksProgressRunnable implements Runnable {
  final BatteryReceiver receiver;
  final int level;

  TasksProgressRunnable(BatteryReceiver receiver, int level) {
    this.receiver = receiver;
    this.level = level;
  }

  @Override
  public void run() {
    receiver.fragment.tasksView.setProgress(level);
  }
}
