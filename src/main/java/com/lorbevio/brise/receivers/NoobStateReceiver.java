package com.lorbevio.brise.receivers;

import com.lorbevio.brise.presenters.BriseController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NoobStateReceiver {
    static Logger logger = LoggerFactory.getLogger("NoobStateReceiver"); 
    static final String ACTION = "com.arvoal.brise.noobstate.action";
    
    public static class StatusObserver {
        private boolean updated = false;

        public boolean isUpdated() {
            return updated;
        }

        public void update(boolean success) {
            this.updated = true;
            if (success) {
                BriseController.getInstance().onBriseSuccess();
            } else {
                BriseController.getInstance().onBriseFailed();
            }
        }
    }

    private static NoobStateReceiver instance = new NoobStateReceiver();

    public static NoobStateReceiver getInstance() {
        return instance;
    }

    private boolean hasObserver() {
        return this.observer != null;
    }

    private void scheduleFailureCheck() {
        new FailureCheckThread(this.observer).start();
    }

    public NoobStateReceiver setObserver(StatusObserver observer) {
        this.observer = observer;
        return this;
    }

    public void clearObserver() {
        this.observer = null;
    }
    private StatusObserver observer = null;
    public void scheduleFailureReport() {
        logger.info("定时5秒发送 noob失败状态");
        StatusObserver observer = new StatusObserver();
        NoobStateReceiver.getInstance().setObserver(observer).scheduleFailureCheck();
    }

    public void update(boolean success) {
        if (this.observer != null) {
            this.observer.update(success);
        }
    }



    static class FailureCheckThread extends Thread {
        StatusObserver observer;

        public FailureCheckThread(StatusObserver observer) {
            super();
            this.observer = observer;
        }

        @Override
        public void run() {
            super.run();
            try {
                Thread.sleep(15_000);
                if (observer != null && !observer.isUpdated() && observer == getInstance().observer) {
                    observer.update(false);
                } else {
                    logger.info("没有观察者，不用发送失败状态");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
