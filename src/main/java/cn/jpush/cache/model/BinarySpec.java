/*
 * Deserialized JSON with one optional text field becomes a type 2 cache record. Its binary payload
 * carries that text as UTF-8 bytes when the text is present.
 */
package cn.jpush.cache.model;

import cn.jpush.proto.messages.BinaryRecord;
import cn.jpush.proto.messages.BinaryRecordBuilder;
import com.google.gson.jpush.annotations.Expose;

public class BinarySpec extends CacheSpec {

	@Expose
	String text;
	
	@Override
	final CacheRecord build(final long timestamp, final String key) {
		final BinaryRecordBuilder builder = BinaryRecord.newBuilder();
		if ((this.text != null))
			builder.setText(com.google.protobuf.jpush.ByteString.copyFromUtf8(this.text));
		return new CacheRecord(2, 1, timestamp, key, builder.build());
	}
}
