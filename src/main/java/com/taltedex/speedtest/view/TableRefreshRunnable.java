package com.taltedex.speedtest.view;

class TableRefreshRunnable implements Runnable {
    final TableView tableView;

    TableRefreshRunnable(TableView tableView){
        this.tableView = tableView;
    }

    @Override
    public void run() {
        // Wraps animateReveal so that it can be run later as a Runnable.
        tableView.animateReveal();
    }
}
