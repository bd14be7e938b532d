package com.quarolio.www.base;

/**
 * View基类接口
 */
public interface IView {}
