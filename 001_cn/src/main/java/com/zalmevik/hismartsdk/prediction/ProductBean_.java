/*
 * Describes the ProductBean entity to ObjectBox: its names, entity id, the 29 property
 * descriptors, which property is the id, how to read an id and how to make a cursor. Every
 * EntityInfo getter returns one of these static constants without computing anything. Each
 * Property pairs an ordinal, meaning its position in __ALL_PROPERTIES, with a store property id
 * that ProductBeanCursor caches and uses to tag values during put. Query code can reference the
 * public Property fields directly.
 */
package com.zalmevik.hismartsdk.prediction;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ProductBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ProductBean_ implements EntityInfo<ProductBean> {
	// Constants for Java entity classes
	public static final String __DB_NAME = "ProductBean";

	/**
	 * getEntityId returns this value unchanged.
	 */
	public static final int __ENTITY_ID = 4;

	public static final String __ENTITY_NAME = "ProductBean";

	public static final Class<ProductBean> __ENTITY_CLASS = ProductBean.class;

	/**
	 * A single factory instance, returned by getCursorFactory, that builds ProductBeanCursor
	 * objects.
	 */
	public static final CursorFactory<ProductBean> __CURSOR_FACTORY = new ProductBeanCursor.Factory();

	@Internal
	static final ProductBeanIdGetter __ID_GETTER = new ProductBeanIdGetter();

	/**
	 * Static fields initialise in the order they are written, so __INSTANCE must stay above the
	 * Property fields. If it moved below them, every Property would receive null as its entity.
	 */
	public final static ProductBean_ __INSTANCE = new ProductBean_();

	/**
	 * The arguments are the ordinal, the property id, the Java type and the name. Across all 29
	 * declarations the id is always the ordinal plus one, for example ordinal 0 with id 1 here.
	 */
	public final static Property<ProductBean> name = new Property<>(__INSTANCE, 0, 1, String.class, "name");

	public final static Property<ProductBean> domain = new Property<>(__INSTANCE, 1, 2, String.class, "domain");

	public final static Property<ProductBean> domain_name = new Property<>(__INSTANCE, 2, 3, String.class, "domain_name");

	public final static Property<ProductBean> sub_domain = new Property<>(__INSTANCE, 3, 4, String.class, "sub_domain");

	public final static Property<ProductBean> sub_domain_name = new Property<>(__INSTANCE, 4, 5, String.class, "sub_domain_name");

	public final static Property<ProductBean> description = new Property<>(__INSTANCE, 5, 6, String.class, "description");

	public final static Property<ProductBean> createTime = new Property<>(__INSTANCE, 6, 7, String.class, "createTime");

	public final static Property<ProductBean> productImageUrl = new Property<>(__INSTANCE, 7, 8, String.class, "productImageUrl");

	public final static Property<ProductBean> type = new Property<>(__INSTANCE, 8, 9, String.class, "type");

	/**
	 * The extra true flags this property as the entity's id, and "id" is its stored name.
	 * ProductBeanCursor sends it as the put key rather than as an ordinary value.
	 */
	public final static Property<ProductBean> id = new Property<>(__INSTANCE, 9, 10, long.class, "id", true, "id");

	/**
	 * Because int properties are primitive, ProductBeanCursor always writes them and never swaps
	 * in property id 0 the way it does for null strings.
	 */
	public final static Property<ProductBean> deviceMode = new Property<>(__INSTANCE, 10, 11, int.class, "deviceMode");

	public final static Property<ProductBean> brand = new Property<>(__INSTANCE, 11, 12, int.class, "brand");

	public final static Property<ProductBean> category = new Property<>(__INSTANCE, 12, 13, int.class, "category");

	public final static Property<ProductBean> communication = new Property<>(__INSTANCE, 13, 14, String.class, "communication");

	public final static Property<ProductBean> departmentId = new Property<>(__INSTANCE, 14, 15, int.class, "departmentId");

	public final static Property<ProductBean> deviceReportUrl = new Property<>(__INSTANCE, 15, 16, String.class, "deviceReportUrl");

	public final static Property<ProductBean> featurecode = new Property<>(__INSTANCE, 16, 17, String.class, "featurecode");

	public final static Property<ProductBean> licenseMode = new Property<>(__INSTANCE, 17, 18, int.class, "licenseMode");

	public final static Property<ProductBean> manufacture = new Property<>(__INSTANCE, 18, 19, String.class, "manufacture");

	public final static Property<ProductBean> maxDeviceNum = new Property<>(__INSTANCE, 19, 20, int.class, "maxDeviceNum");

	public final static Property<ProductBean> model = new Property<>(__INSTANCE, 20, 21, String.class, "model");

	public final static Property<ProductBean> os = new Property<>(__INSTANCE, 21, 22, String.class, "os");

	public final static Property<ProductBean> protocol = new Property<>(__INSTANCE, 22, 23, String.class, "protocol");

	public final static Property<ProductBean> secType = new Property<>(__INSTANCE, 23, 24, String.class, "secType");

	public final static Property<ProductBean> taskMode = new Property<>(__INSTANCE, 24, 25, int.class, "taskMode");

	public final static Property<ProductBean> taskUpdatePolicy = new Property<>(__INSTANCE, 25, 26, int.class, "taskUpdatePolicy");

	public final static Property<ProductBean> thirdCloud = new Property<>(__INSTANCE, 26, 27, String.class, "thirdCloud");

	public final static Property<ProductBean> transportProtocol = new Property<>(__INSTANCE, 27, 28, String.class, "transportProtocol");

	public final static Property<ProductBean> variety = new Property<>(__INSTANCE, 28, 29, int.class, "variety");

	/**
	 * The array index equals each property's ordinal, so index 9 is id and index 28 is variety.
	 * The unchecked warning is suppressed because Java cannot create a generic array directly.
	 */
	@SuppressWarnings("unchecked")
	public final static Property<ProductBean>[] __ALL_PROPERTIES = new Property[]{
			name,
			domain,
			domain_name,
			sub_domain,
			sub_domain_name,
			description,
			createTime,
			productImageUrl,
			type,
			id,
			deviceMode,
			brand,
			category,
			communication,
			departmentId,
			deviceReportUrl,
			featurecode,
			licenseMode,
			manufacture,
			maxDeviceNum,
			model,
			os,
			protocol,
			secType,
			taskMode,
			taskUpdatePolicy,
			thirdCloud,
			transportProtocol,
			variety
	};

	/**
	 * This is the same object as id, which getIdProperty returns.
	 */
	public final static Property<ProductBean> __ID_PROPERTY = id;

	@Override
	public String getEntityName() {
		return __ENTITY_NAME;
	}

	@Override
	public int getEntityId() {
		return __ENTITY_ID;
	}

	@Override
	public Class<ProductBean> getEntityClass() {
		return __ENTITY_CLASS;
	}

	@Override
	public String getDbName() {
		return __DB_NAME;
	}

	/**
	 * Returns the shared array itself rather than a copy, so a caller that changed its elements
	 * would affect every other user.
	 */
	@Override
	public Property<ProductBean>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}

	@Override
	public Property<ProductBean> getIdProperty() {
		return __ID_PROPERTY;
	}

	@Override
	public IdGetter<ProductBean> getIdGetter() {
		return __ID_GETTER;
	}

	@Override
	public CursorFactory<ProductBean> getCursorFactory() {
		return __CURSOR_FACTORY;
	}

	/**
	 * Supplies ids to ProductBeanCursor.getId by reading the bean's own getId.
	 */
	@Internal
	static final class ProductBeanIdGetter implements IdGetter<ProductBean> {
		@Override
		public long getId(ProductBean object) {
			return object.getId();
		}
	}

}
