/*
 * Stores ProductBean objects in an ObjectBox store through the cursor it wraps. When the class
 * loads, it caches the property ids from ProductBean_ so that put can tag each value with its
 * column without a lookup per call. put sends the entity in six collect calls that must run in a
 * fixed order. The first call opens the put, the middle calls only add values, and the last one
 * sends the entity's id, completes the write and returns the stored id. The nested Factory is how
 * ProductBean_ creates one of these cursors for a given transaction.
 */
package com.zalmevik.hismartsdk.prediction;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ProductBeanCursor extends Cursor<ProductBean> {
	

	/**
	 * Shared getter that getId delegates to; it simply returns entity.getId().
	 */
	private final static ProductBean_.ProductBeanIdGetter ID_GETTER = ProductBean_.__ID_GETTER;

	/**
	 * Each constant is the store property id, not the ordinal, so __ID_name is 1 because
	 * ProductBean_.name is declared with ordinal 0 and id 1.
	 */
	private final static int __ID_name = ProductBean_.name.id;
	private final static int __ID_domain = ProductBean_.domain.id;
	private final static int __ID_domain_name = ProductBean_.domain_name.id;
	private final static int __ID_sub_domain = ProductBean_.sub_domain.id;
	private final static int __ID_sub_domain_name = ProductBean_.sub_domain_name.id;
	private final static int __ID_description = ProductBean_.description.id;
	private final static int __ID_createTime = ProductBean_.createTime.id;
	private final static int __ID_productImageUrl = ProductBean_.productImageUrl.id;
	private final static int __ID_type = ProductBean_.type.id;
	private final static int __ID_deviceMode = ProductBean_.deviceMode.id;
	private final static int __ID_brand = ProductBean_.brand.id;
	private final static int __ID_category = ProductBean_.category.id;
	private final static int __ID_communication = ProductBean_.communication.id;
	private final static int __ID_departmentId = ProductBean_.departmentId.id;
	private final static int __ID_deviceReportUrl = ProductBean_.deviceReportUrl.id;
	private final static int __ID_featurecode = ProductBean_.featurecode.id;
	private final static int __ID_licenseMode = ProductBean_.licenseMode.id;
	private final static int __ID_manufacture = ProductBean_.manufacture.id;
	private final static int __ID_maxDeviceNum = ProductBean_.maxDeviceNum.id;
	private final static int __ID_model = ProductBean_.model.id;
	private final static int __ID_os = ProductBean_.os.id;
	private final static int __ID_protocol = ProductBean_.protocol.id;
	private final static int __ID_secType = ProductBean_.secType.id;
	private final static int __ID_taskMode = ProductBean_.taskMode.id;
	private final static int __ID_taskUpdatePolicy = ProductBean_.taskUpdatePolicy.id;
	private final static int __ID_thirdCloud = ProductBean_.thirdCloud.id;
	private final static int __ID_transportProtocol = ProductBean_.transportProtocol.id;
	private final static int __ID_variety = ProductBean_.variety.id;

	/**
	 * Passing ProductBean_.__INSTANCE gives the base cursor the entity's metadata, and the long
	 * cursor value and transaction come straight from the caller.
	 */
	public ProductBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, ProductBean_.__INSTANCE, boxStore);
	}

	@Override
	public final long getId(ProductBean entity) {
		return ID_GETTER.getId(entity);
	}

	/**
	 * Writes the entity's properties in batches; null strings are skipped by passing property id 0.
	 * The last batch completes the put and returns the assigned ID, which is set on the entity.
	 */
	@SuppressWarnings("unused")
	@Override
	public final long put(ProductBean entity) {
		// Each getter is read once into a local, so the null test and the value later sent always
		// see the same string.
		String name = entity.getName();
		int __id1 = name != null ? __ID_name : 0;
		String domain = entity.getDomain();
		int __id2 = domain != null ? __ID_domain : 0;
		String domain_name = entity.getDomain_name();
		int __id3 = domain_name != null ? __ID_domain_name : 0;
		String sub_domain = entity.getSub_domain();
		int __id4 = sub_domain != null ? __ID_sub_domain : 0;
		String sub_domain_name = entity.getSub_domain_name();
		int __id5 = sub_domain_name != null ? __ID_sub_domain_name : 0;
		String description = entity.getDescription();
		int __id6 = description != null ? __ID_description : 0;
		String createTime = entity.getCreateTime();
		int __id7 = createTime != null ? __ID_createTime : 0;
		String productImageUrl = entity.getProductImageUrl();
		int __id8 = productImageUrl != null ? __ID_productImageUrl : 0;
		String type = entity.getType();
		int __id9 = type != null ? __ID_type : 0;
		// The numeric suffixes follow the property ids, so communication is __id14. The missing
		// numbers belong to the id and the int properties, which are never null-tested because
		// primitives cannot be null.
		String communication = entity.getCommunication();
		int __id14 = communication != null ? __ID_communication : 0;
		String deviceReportUrl = entity.getDeviceReportUrl();
		int __id16 = deviceReportUrl != null ? __ID_deviceReportUrl : 0;
		String featurecode = entity.getFeaturecode();
		int __id17 = featurecode != null ? __ID_featurecode : 0;
		String manufacture = entity.getManufacture();
		int __id19 = manufacture != null ? __ID_manufacture : 0;
		String model = entity.getModel();
		int __id21 = model != null ? __ID_model : 0;
		String os = entity.getOs();
		int __id22 = os != null ? __ID_os : 0;
		String protocol = entity.getProtocol();
		int __id23 = protocol != null ? __ID_protocol : 0;
		String secType = entity.getSecType();
		int __id24 = secType != null ? __ID_secType : 0;
		String thirdCloud = entity.getThirdCloud();
		int __id27 = thirdCloud != null ? __ID_thirdCloud : 0;
		String transportProtocol = entity.getTransportProtocol();
		int __id28 = transportProtocol != null ? __ID_transportProtocol : 0;

		// Only this first call carries PUT_FLAG_FIRST, and every call before the last passes 0 as
		// the key and 0 as the flags. Reordering the calls or moving a flag would break the start
		// and completion pairing the store expects.
		collect400000(cursor, 0, PUT_FLAG_FIRST,
				__id1, name, __id2, domain, __id3, domain_name, __id4, sub_domain);
		collect400000(cursor, 0, 0,
				__id5, sub_domain_name, __id6, description, __id7, createTime, __id8, productImageUrl);
		collect400000(cursor, 0, 0,
				__id9, type, __id14, communication, __id16, deviceReportUrl, __id17, featurecode);
		collect400000(cursor, 0, 0,
				__id19, manufacture, __id21, model, __id22, os, __id23, protocol);
		// This call takes the last three strings and all six ints except the three left for the
		// final call. The fourth string slot is padded with 0 and null, and the last two numeric
		// slots with 0 and 0, and the id 0 marks each as unused.
		collect313311(cursor, 0, 0,
				__id24, secType, __id27, thirdCloud, __id28, transportProtocol, 0, null,
				__ID_deviceMode, entity.getDeviceMode(),
				__ID_brand, entity.getBrand(),
				__ID_category, entity.getCategory(),
				__ID_departmentId, entity.getDepartmentId(),
				__ID_licenseMode, entity.getLicenseMode(),
				__ID_maxDeviceNum, entity.getMaxDeviceNum(),
				0, 0,
				0, 0);

		// The last call passes the entity's current id as the key along with PUT_FLAG_COMPLETE. In
		// ObjectBox, a key of 0 asks the store to assign a fresh id, so a new bean with id 0 comes
		// back with its newly assigned id.
		long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
				__ID_taskMode, entity.getTaskMode(),
				__ID_taskUpdatePolicy, entity.getTaskUpdatePolicy(),
				__ID_variety, entity.getVariety(),
				0, 0);
		// Writing the id back means a second put of the same object updates its row instead of
		// inserting another one.
		entity.setId(__assignedId);
		return __assignedId;
	}

	/**
	 * The Factory holds no state; ProductBean_.__CURSOR_FACTORY keeps one instance and gets a new
	 * cursor from every createCursor call.
	 */
	@Internal
	static final class Factory implements CursorFactory<ProductBean> {
		@Override
		public Cursor<ProductBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new ProductBeanCursor(tx, cursor, boxStore);
		}
	}
}
