/*
 * Serializable rule made of a list of int[] filter conditions plus a destination function id and
 * value. equals and hashCode cover all three. They pass the list to ComponentBuilder helpers
 * rather than List.equals, which would compare int[] elements by reference. toString prints the
 * contents of each filter array.
 */
package com.hzy.tvmao.ir.ac;

import com.hzy.tvmao.utils.ComponentBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 表示 按钮过滤条件
 */
public class ACAssociatedKey2 implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<int[]> filters;

	private int destFid;

	private int destValue;

	@Override
	public boolean equals(Object ak) {

		if (this == ak) {
			return true;
		}

		if (ak == null) {
			return false;
		}

		// Needs an exact class match, so a subclass instance never equals a base instance, even
		// when its fields are the same.
		if (getClass() != ak.getClass()) {
			return false;
		}

		ACAssociatedKey2 other = (ACAssociatedKey2) ak;

		if (this.destFid != other.destFid) {
			return false;
		}
		if (this.destValue != other.destValue) {
			return false;
		}

		return ComponentBuilder.listEquals(this.filters, other.filters);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ACAssociatedKey2").append(" [");
		sb.append("filters=").append("[");

		if (filters == null) {
			sb.append("null");
		}
		else {
			for (int[] ints : filters) {
				sb.append(Arrays.toString(ints)).append(",");
			}
			// Drops the trailing comma; filters {1,2} and {3} print as [[1, 2],[3]].
			if (filters.size() > 0) {
				sb.setLength(sb.length() - 1);
			}
		}

		sb.append("], ");
		sb.append("destFid=").append(destFid).append(", ").append("destValue=").append(destValue);
		sb.append("]");

		return sb.toString();
	}

	public ACAssociatedKey2() {
		super();
		// Starts with an empty list, whereas the three-argument constructor keeps whatever list it
		// is given, including null.
		this.filters = new ArrayList<int[]>();
	}

	public ACAssociatedKey2(List<int[]> filters, int destFid, int destValue) {
		super();
		this.filters = filters;
		this.destFid = destFid;
		this.destValue = destValue;
	}

	public int getDestFid() {
		return destFid;
	}

	public int getDestValue() {
		return destValue;
	}

	/**
	 * Returns the stored list itself, so changes made through it also change what equals and
	 * hashCode see.
	 */
	public List<int[]> getFilters() {
		return filters;
	}

	@Override
	public int hashCode() {
		return Objects.hash(destFid, destValue, ComponentBuilder.listHashCode(filters));
	}

	public void setDestFid(int destFid) {
		this.destFid = destFid;
	}

	public void setDestValue(int destValue) {
		this.destValue = destValue;
	}

	public void setFilters(List<int[]> filters) {
		this.filters = filters;
	}

}
