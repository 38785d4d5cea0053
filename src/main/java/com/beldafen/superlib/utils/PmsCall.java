/*
 * Reports the overall result of a permission request, plus the names of the permissions granted
 * and rejected.
 */
package com.beldafen.superlib.utils;

import java.util.List;

/**
 * 权限申请结果回调
 */
public interface PmsCall {

    void result(Boolean checkResult, List<String> granted, List<String> rejected);
}
