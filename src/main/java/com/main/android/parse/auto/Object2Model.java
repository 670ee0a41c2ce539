/*
 * Fills model objects by reflection from the maps and arrays built by JSONData2HashMap.
 * object2Model sets each map key on the model's declared field of the same name. The value for
 * that field is first converted by compileObject. compileObject creates nested model objects for
 * maps and typed arrays for arrays, calling object2Model again for each array element, so the two
 * methods recurse into each other down the data tree. Keys with no matching field are skipped.
 */
package com.main.android.parse.auto;

import com.main.android.exception.NotHashMapException;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * object and class
 * */
public class Object2Model {
	/**
	 * 自动映射类
	 * 
	 * @param object
	 *            -- String转成HashMap
	 * @param model
	 *            需要自动装的数据模型
	 * @throws NotHashMapException
	 *             如果转换的数据模型不是Map对象
	 * */
	@SuppressWarnings("unchecked")
	public Object object2Model(Object model, Object object)
			throws NotHashMapException {
		if (object instanceof Map) {// 解析数据模型只有是HashMap才能运行
			Map<String, Object> jsonMap = (HashMap<String, Object>) object;
			Set<String> it = jsonMap.keySet(); // 循环出键
			for (Iterator<String> i = it.iterator(); i.hasNext();) {
				String key = i.next();
				Object data = jsonMap.get(key);
				// The value is converted before the field is looked up, so nested maps or arrays
				// are still processed, and logged, for keys the model lacks.
				Object obj = compileObject(model, key, data);// 模型中的键值对转换

				Field f = null;
				try {
					f = model.getClass().getDeclaredField(key);
				} catch (SecurityException e1) {
					e1.printStackTrace();
				} catch (NoSuchFieldException e1) {
					System.out.println(model.getClass().getName() + "数据模型对象无"
							+ key + "成员变量");
					e1.printStackTrace();
					// A key with no field of that name is skipped, and the remaining keys are
					// still applied.
					continue;
				} catch (IllegalArgumentException e1) {
					e1.printStackTrace();
				}
				if (f != null) {
					f.setAccessible(true);// 无论是否私有变量都可以赋值
					try {
						// The value must fit the field type. JSONData2HashMap makes every scalar a
						// String, so a key whose field is an int throws IllegalArgumentException
						// here; the trace is printed and the field keeps its earlier value.
						f.set(model, obj);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		} else if (object instanceof String) {
			// 字符串原样返回
			return object;
		} else if (object instanceof Object[]) {// 数组
			// A top-level array fills the model's field named "arrayData" and returns the new
			// typed array rather than the model.
			return compileObject(model, "arrayData", object);
		} else {
			// null and any other type, such as Boolean, throw; the message carries the class name,
			// or "null".
			throw new NotHashMapException((object == null ? "null" : object.getClass().getName())
					+ " 所传数据模型类型不是Map对象或者数组");
		}
		return model;
	}

	/**
	 * 把一个值转换成模型中key对应成员变量的类型
	 * 
	 * @param model
	 * @param key
	 * @param object
	 * */
	@SuppressWarnings("unchecked")
	public Object compileObject(Object model, String key, Object object) {
		// Converts one value into something that can be stored in the model's field named key,
		// choosing by the value's runtime type.
		Object o = null;
		if (object instanceof Map) { // Map
			Object _objs = null;
			try {
				// A map value needs a new instance of the field's declared type, created through
				// its public no-argument constructor.
				_objs = Class
						.forName(
								model.getClass().getDeclaredField(key).getType()
										.getName()).newInstance();
			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (NoSuchFieldException e1) {
				System.out.println(model.getClass().getName() + "数据模型对象无"
						+ key + "成员变量");
				e1.printStackTrace();
				return null;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (java.lang.InstantiationException _e) {
				// 内部类需用外部对象构造
				try {
					// A non-static inner class has no no-argument constructor; its constructor
					// takes the enclosing instance, so the model itself is passed as that
					// argument.
					Constructor<?> cs = Class
							.forName(
									model.getClass().getDeclaredField(key)
											.getType().getName())
							.getConstructor(new Class[] { model.getClass() });
					_objs = cs.newInstance(new Object[] { model });

				} catch (NoSuchMethodException es) {
					es.printStackTrace();
				} catch (SecurityException es) {
					es.printStackTrace();
				} catch (ClassNotFoundException es) {
					es.printStackTrace();
				} catch (NoSuchFieldException es) {
					es.printStackTrace();
				} catch (java.lang.InstantiationException es) {
					_e.printStackTrace();
				} catch (IllegalAccessException es) {
					_e.printStackTrace();
				} catch (IllegalArgumentException es) {
					_e.printStackTrace();
				} catch (InvocationTargetException es) {
					_e.printStackTrace();
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

			// If neither way of creating the object worked, there is no object to fill.
			if (_objs == null) {
				return null;
			}
			// The cast needs a HashMap, which is what JSONData2HashMap produces for every nested
			// object.
			Map<String, Object> jsonMap = (HashMap<String, Object>) object;
			Set<String> it = jsonMap.keySet(); // 循环出键
			for (Iterator<String> i = it.iterator(); i.hasNext();) {
				String _key = i.next();
				Object data = jsonMap.get(_key);
				// Each entry is converted against the new child object, so deeper maps and arrays
				// are resolved before they are assigned.
				Object _obj = compileObject(_objs, _key, data);// 模型中的键值对转换
				try {
					Field f = _objs.getClass().getDeclaredField(_key);
					f.setAccessible(true);// 无论是否私有变量都可以赋值
					f.set(_objs, _obj);
				} catch (SecurityException e1) {
					e1.printStackTrace();
				} catch (NoSuchFieldException e1) {
					System.out.println(model.getClass().getName() + "数据模型对象无"
							+ _key + "成员变量");
					e1.printStackTrace();
				} catch (IllegalArgumentException e1) {
					e1.printStackTrace();
				} catch (IllegalAccessException e1) {
					e1.printStackTrace();
				}
			}
			o = _objs;
		} else if (object instanceof Object[]) { // list data
			// For arrays, the element type comes from the array already stored in the field, so
			// that field must be initialised beforehand, for example Item[] items = new Item[0].
			Object[] objs = (Object[]) object;
			Object _objs = null;
			Object childObj = null;
			Class<?> className = null;
			try {
				Field f = model.getClass().getDeclaredField(key);
				f.setAccessible(true);// 无论是否私有变量都可以赋值
				Object _data = f.get(model);
				if (_data == null) {
					System.out.println("错误提示：" + key + "变量未初始化");
					return null;
				}
				// For a non-array field no array is made, and null is returned below.
				if (_data.getClass().isArray()) { // 数组 一维
					className = _data.getClass().getComponentType();
					// The new array takes its length from the data and its element type from the
					// existing field; a field holding new Item[0] with three incoming elements
					// gives a new Item[3].
					_objs = Array.newInstance(
							Class.forName(className.getName()), objs.length);
				}
			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			} catch (NoSuchFieldException e1) {
				System.out.println(model.getClass().getName() + "数据模型对象无"
						+ key + "成员变量");
				e1.printStackTrace();
				return null;
			}
			if (_objs == null) {
				return null;
			}
			for (int j = 0; j < objs.length; j++) {
				try {
					// Each element starts as a new instance of the component type. For a String[]
					// field this is "", and object2Model then returns the incoming string itself,
					// so the strings are stored unchanged.
					childObj = Class.forName(className.getName()).newInstance();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				Object ch = objs[j];
				try {
					// Map elements fill the new instance field by field; an element of any other
					// type throws inside object2Model, is printed, and leaves that slot null.
					Array.set(_objs, j, object2Model(childObj, ch));
				} catch (NotHashMapException e) {
					e.printStackTrace();
				}
			}
			o = _objs;
		} else {
			// Integer, Double and Float become strings, so 5 becomes "5" and 2.5 becomes "2.5";
			// every other value is returned unchanged.
			if (object instanceof Integer) {
				o = String.valueOf(object);
			} else if (object instanceof Double || object instanceof Float) {
				o = String.valueOf(object);
			} else {
				o = object;
			}
		}
		return o;
	}
}
