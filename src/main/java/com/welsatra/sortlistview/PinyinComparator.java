/*
 * Orders entities by their sort letters. Equal strings tie, "@" comes before everything, "#" comes
 * after everything, and any other pair uses String.compareTo.
 */
package com.welsatra.sortlistview;

import com.welsatra.vcjob.entity.CollegeListEntity;

import java.util.Comparator;

/**
 * 按拼音首字母排序："@"在最前，"#"在最后，其余按字母顺序。
 */
public class PinyinComparator implements Comparator<CollegeListEntity> {

	public int compare(CollegeListEntity o1, CollegeListEntity o2) {
		String s1 = o1.getSortLetters();
		String s2 = o2.getSortLetters();
		if (s1.equals(s2)) {
			return 0;
		} else if (s1.equals("@") || s2.equals("#")) {
			return -1;
		} else if (s1.equals("#") || s2.equals("@")) {
			return 1;
		} else {
			return s1.compareTo(s2);
		}
	}
}
