package com.raltetix.rs.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class SecretKeyGenerator {
	private SecretKeyFactory factory;
	
	/**
	 * Without a set factory, a new instance is returned each call and not kept.
	 */
	public final SecretKeyFactory getFactory(final String name) throws NoSuchAlgorithmException {
		return (this.factory == null) ? SecretKeyFactory.getInstance(name) : this.factory;
	}
	
	public final void setFactory(final SecretKeyFactory factory) {
		this.factory = factory;
	}
	
	/**
	 * Only the factory given to setFactory is used here, so setFactory must come first.
	 */
	public final SecretKey generateKey(final PBEKeySpec pbeKeySpec) throws InvalidKeySpecException {
		return this.factory.generateSecret(pbeKeySpec);
	}
}
