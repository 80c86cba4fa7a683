/*
 * One Runnable that runs a single foreground check on the service, which reposts it to repeat.
 */
package com.evlelia.share.service;

/**
 * One foreground check of ShareBackService.
 */
final class ShareBackCheckTask implements Runnable {
    final ShareBackService service;

    ShareBackCheckTask(ShareBackService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.checkForeground();
    }
}
