package com.duapps.ad;

import java.io.Serializable;

/**
 * URL解析结果
 * 
 */
public final class ParseResult implements Serializable {
	/**
	 * 解析结果类型
	 */
	public int resultType;
	/**
	 * 原始地址：广告点击链接
	 */
	public String originalUrl;
	/**
	 * 最终目标地址，如果存在的话
	 */
	public String url;
	/**
	 * URL所属资源名称标识
	 */
	public String sourceKey;
	/**
	 * 重定向次数
	 */
	public int redirectCount;
	/**
	 * 结果产生的时间（毫秒）
	 */
	public long timestampMillis;
	/**
	 * 请求时长（毫秒）
	 */
	public long durationMillis;
}
