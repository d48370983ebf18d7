package com.cyberia.test.receiver;

/**
 * 横幅广告 App 的安装完成和启动上报(前缀 banner_)。
 */
public class BootReceiver1 extends BootReceiver {

    public BootReceiver1() {
        super("banner_");
    }
}
