/*
 * Gson-mapped reply envelope: the payload stays an untyped JsonElement so subclasses such as
 * MapResponse can read it in their own shape, next to numeric status and code fields and a text
 * message.
 */
package pl.obsalix.czateria.backend.api.response;

import com.google.gson.JsonElement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {
	@SerializedName("data")
	@Expose
	protected JsonElement data;

	@SerializedName("status")
	@Expose
	protected int status;

	@SerializedName("code")
	@Expose
	protected int code;

	@SerializedName("msg")
	@Expose
	protected String msg;

	public final int getCode() {
		return code;
	}

	public final JsonElement getData() {
		return data;
	}

	public final String getMsg() {
		return msg;
	}

	public final int getStatus() {
		return status;
	}

	/**
	 * Only a status of exactly 1 counts as success; a reply without the field leaves the int at 0
	 * and reads as failure.
	 */
	public final boolean isSuccess() {
		return getStatus() == 1;
	}

	@Override
	public final String toString() {
		return String.format("\"data\":%s,\"status\":%d,\"code\":%d,\"msg\":%s",
				data, status, code, msg);
	}
}
