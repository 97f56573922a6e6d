package com.sellenor.model;

import java.util.Random;

/**
 * Base class for model objects that gives each instance a randomly generated
 * internal id.
 */
public abstract class InternalId {
	private long mInternalId;

	{
		// This runs for every subclass constructor. Random ids are not guaranteed unique.
		mInternalId = new Random().nextLong();
	}
	
	public long getInternalId() {
		return mInternalId;
	}
}
