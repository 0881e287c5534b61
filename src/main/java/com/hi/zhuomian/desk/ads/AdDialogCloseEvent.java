package com.hi.zhuomian.desk.ads;

/**
 * 关闭广告弹窗回调事件
 */
public class AdDialogCloseEvent {
}
