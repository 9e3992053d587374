package unnamed;

import java.util.HashMap;

/**
 * The centre of each city the traffic camera service covers (the cities of Zhejiang), by the city
 * name GetCityList gives: {latitude, longitude}.
 */
public final class CityCoordinates {
	public static final HashMap<String, Double[]> coordinates = new HashMap<String, Double[]>();

	static {
		coordinates.put("杭州", new Double[] {30.2741, 120.1551});
		coordinates.put("宁波", new Double[] {29.8683, 121.5440});
		coordinates.put("温州", new Double[] {28.0100, 120.7100});
		coordinates.put("嘉兴", new Double[] {30.7461, 120.7555});
		coordinates.put("湖州", new Double[] {30.8943, 120.0868});
		coordinates.put("绍兴", new Double[] {30.0300, 120.5800});
		coordinates.put("金华", new Double[] {29.0790, 119.6474});
		coordinates.put("衢州", new Double[] {28.9700, 118.8595});
		coordinates.put("舟山", new Double[] {29.9853, 122.2072});
		coordinates.put("台州", new Double[] {28.6561, 121.4206});
		coordinates.put("丽水", new Double[] {28.4676, 119.9229});
	}

	private CityCoordinates() {
	}
}
