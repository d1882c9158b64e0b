/*
 * Two linked wheels choose a province and one of its cities from data parsed once in init.
 * Province names fill the first wheel. Whenever that wheel turns, updateCities refills the second
 * wheel from the chosen Province's city list and moves it back to the first city. The getters read
 * both wheels' current positions, so the returned names and codes come from the same province.
 */
package com.welsatra.vcjob.citypicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welsatra.pickerview.lib.ArrayWheelAdapter;
import com.welsatra.pickerview.lib.OnWheelChangedListener;
import com.welsatra.pickerview.lib.WheelView;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.tools.CommonTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市选择控件：省和市两个滚轮。数据来自assets/city.json，即各省级行政区及其地级市，
 * 编码为GB/T 2260的6位行政区划代码。选了省以后市的滚轮换成该省的市。
 */
public class CityPicker extends LinearLayout {
	private WheelView provincePicker;
	private WheelView cityPicker;
	private List<Province> provinceList;

	public CityPicker(Context context) {
		super(context);
		init(context);
	}

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.city_picker, this);
		provincePicker = (WheelView) findViewById(R.id.province);
		cityPicker = (WheelView) findViewById(R.id.city);

		// 读取省市数据
		provinceList = new Gson().fromJson(CommonTools.getFromAssets("city.json"),
				new TypeToken<List<Province>>() {}.getType());
		// Wheel rows follow provinceList order, so a wheel index is also the list index that
		// getProvince uses.
		ArrayList<String> provinceNames = new ArrayList<String>();
		for (Province province : provinceList) {
			provinceNames.add(province.name);
		}
		provincePicker.setAdapter(new ArrayWheelAdapter<String>(provinceNames));
		// Selecting index 0 and filling the cities before the listener is attached gives a valid
		// first pair without needing a change event.
		provincePicker.setCurrentItem(0);
		updateCities();

		provincePicker.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateCities();
			}
		});
	}

	// 市的滚轮换成当前省的市，选中第一个
	private void updateCities() {
		ArrayList<String> cityNames = new ArrayList<String>();
		// Throws a NullPointerException when the chosen province has no city array in the JSON,
		// because Gson then leaves the list null.
		for (City city : getProvince().city) {
			cityNames.add(city.name);
		}
		cityPicker.setAdapter(new ArrayWheelAdapter<String>(cityNames));
		cityPicker.setCurrentItem(0);
	}

	private Province getProvince() {
		return provinceList.get(provincePicker.getCurrentItem());
	}

	private City getCity() {
		return getProvince().city.get(cityPicker.getCurrentItem());
	}

	/**
	 * 选中的省市，如"广东省 广州市"。直辖市、特别行政区的省市同名，只显示一次，如"北京市"。
	 */
	public String getCity_string() {
		String provinceName = getProvince().name;
		String cityName = getCity().name;
		if (provinceName.equals(cityName)) {
			return provinceName;
		}
		return provinceName + " " + cityName;
	}

	/**
	 * 选中的省的代码，如"440000"
	 */
	public String getProvinceCode() {
		return getProvince().code;
	}

	/**
	 * 选中的市的代码，如"440100"
	 */
	public String getCityCode() {
		return getCity().code;
	}

	/** city.json中的省 */
	private static class Province {
		/**
		 * Gson fills these fields by name from the JSON keys code, name and city. A key missing
		 * from the JSON, or a renamed field, leaves the value null.
		 */
		String code;
		String name;
		List<City> city;
	}

	/** city.json中的市 */
	private static class City {
		String code;
		String name;
	}
}
