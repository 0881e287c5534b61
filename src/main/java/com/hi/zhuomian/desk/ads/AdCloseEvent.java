package com.hi.zhuomian.desk.ads;

/**
 * 关闭广告回调事件
 */
public class AdCloseEvent {
}
