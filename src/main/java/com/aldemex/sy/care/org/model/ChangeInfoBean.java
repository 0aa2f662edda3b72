package com.aldemex.sy.care.org.model;

/**
 * Detail of one change application (adjustmentHandle/{id}); nothing reads its content.
 */
public class ChangeInfoBean {
}
