package com.cyberia.test.receiver;

/**
 * 信息流广告 App 的安装完成和启动上报(前缀 infor_)。
 */
public class BootReceiver2 extends BootReceiver {

    public BootReceiver2() {
        super("infor_");
    }
}
