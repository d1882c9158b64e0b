/*
 * Each check compiles its pattern and, through baseCheck, requires the whole string to match.
 */
package com.welsatra.vcjob.tools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数据验证工具类
 */
public class DataValidator {

	public static boolean baseCheck(String str, String rex) {
		Pattern pattern = Pattern.compile(rex);
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	//是否是大陆手机号码
	public static boolean shifoushihafashoujihao(String str){
        // The number must be 11 digits: the prefix 13x, 15x other than 154, 18x, 176 or 177,
        // followed by 8 more digits.
        return baseCheck(str, "^((13[0-9])|(15[^4,\\D])|(18[0-9])|176|177)\\d{8}$"); //包含176、177号码
	}

	//是否是6至22位且同时包含数字和字母
	public static boolean checkPassword(String str){
		// The lookaheads reject strings made only of digits or only of letters. The rest allows 6
		// to 22 ASCII letters and digits.
		return baseCheck(str, "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,22}$");
	}
	
	//是否全部是汉字
	public static boolean isChinese(String str){
		// The pattern uses *, so an empty string also counts as all Chinese.
		return baseCheck(str, "^[\u4E00-\u9FA5]*$"); 
	}
	
	/**
	 * 判断是否是字母或数字或汉字
	 * @param checkedText
	 * @return 全部由字母、数字或汉字组成时返回true
	 */
	public static boolean checkText(String checkedText){
		return baseCheck(checkedText, "[a-zA-Z0-9\u4E00-\u9FA5]+");
	}
	
	/**
	 * 检测传入的字符串是不是全部为0
	 * @param lengthUnlimited 为true时至少要有一个0，为false时空串也返回true
	 * @return
	 */
	public static boolean isZeroStr(String str,boolean lengthUnlimited){
		if (lengthUnlimited) {
			return baseCheck(str, "[0]+");
		}else{
			return baseCheck(str, "[0]*");
		}
	}

	/**
	 * 检测传入的字符串是不是整数或者两位小数
	 *
	 * @return
	 */
	public static boolean isMoney(String str){
		// "0", "0.5", "12." and "12.34" match. "012" and "1.234" do not.
		return baseCheck(str, "^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
	}
	
	/**
	 * 判断是否是字母或数字或标点符号或汉字
	 * @param checkedText
	 * @return 不匹配时第一项为"1"，第二项为去除其他字符后的文本
	 */
	public static String[] checkTextWithoutEmoji(String checkedText){
		String[] result = new String[]{"0",""};
		// Punctuation is allowed along with letters, digits and Chinese characters. result[0]
		// stays "0" when the text matches.
		boolean match =  baseCheck(checkedText, "[\\p{P}a-zA-Z0-9\u4E00-\u9FA5]+");
		if (!match) {
			result[0] = "1";
			result[1] = checkedText.replaceAll("[^[\\p{P}a-zA-Z0-9\u4E00-\u9FA5]+]", "");
		}
		return result;
	}

	/**
	 * 判断是否是数字或汉字
	 * @param checkedText
	 * @return 全部由数字或汉字组成时返回true
	 */
	public static boolean checkSearchText(String checkedText){
		return baseCheck(checkedText, "[0-9\u4E00-\u9FA5]+");
	}

	//判断字符是不是由数字组成
	public static boolean checkDigitalText(String checkedText){
		return baseCheck(checkedText, "[0-9]+");
	}

	//判断字符是不是由汉字组成
	public static boolean checkChineselText(String checkedText){
		return baseCheck(checkedText, "[\u4E00-\u9FA5]+");
	}
}
