/*
 * Plain expand-state values; declaration order fixes the ordinals as NONE 0, HIDE 1, VISIABLE 2.
 */
package com.solrofen.utils;

/**
 * 展开状态: NONE 不需要展开, HIDE 收起, VISIABLE 展开
 */
public enum CanState {
	NONE, HIDE, VISIABLE
}
