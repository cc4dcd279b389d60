/*
 * Key factory for SPHINCS-256 that turns encoded key specs into Bouncy Castle key objects and
 * back. Private keys come only from PKCS#8 specs and public keys only from X.509 specs.
 * engineGetKeySpec goes the other way by wrapping a key's getEncoded bytes in the matching spec
 * class.
 */
package com.tradplus.ads;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.asn1.n;
import org.bouncycastle.pqc.jcajce.provider.sphincs.BCSphincs256PrivateKey;
import org.bouncycastle.pqc.jcajce.provider.sphincs.BCSphincs256PublicKey;

public class SphincsKeyFactory
        extends KeyFactorySpi
        implements KeyFactoryMarker
{
    /**
     * Passes the parsed key info straight to the Bouncy Castle constructor; createPublicKey below
     * does the same for public keys.
     */
    public PrivateKey createPrivateKey(
            PrivateKeyInfo keyInfo)
        throws IOException
    {
        return new BCSphincs256PrivateKey(keyInfo);
    }

    public PublicKey createPublicKey(
            PublicKeyInfo keyInfo)
        throws IOException
    {
        return new BCSphincs256PublicKey(keyInfo);
    }

    @Override
    public PrivateKey engineGeneratePrivate(
            KeySpec keySpec)
        throws InvalidKeySpecException
    {
        // Any other spec type falls through to the final throw, whose message names the spec's
        // class.
        if (keySpec instanceof PKCS8EncodedKeySpec)
        {
            byte[] encoding = ((PKCS8EncodedKeySpec)keySpec).getEncoded();
            try
            {
                return this.createPrivateKey(PrivateKeyInfo.getInstance(n.n(encoding)));
            }
            catch (Exception e)
            {
                // Parse or construction failures surface as InvalidKeySpecException. It carries
                // only the failure's toString text, not the exception itself as its cause.
                throw new InvalidKeySpecException(e.toString());
            }
        }

        throw new InvalidKeySpecException("Unsupported key specification: " + keySpec.getClass() + ".");
    }

    @Override
    public PublicKey engineGeneratePublic(
            KeySpec keySpec)
        throws InvalidKeySpecException
    {
        // Unlike the private-key path, this message prints the spec object itself rather than its
        // class.
        if (!(keySpec instanceof X509EncodedKeySpec))
            throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");

        X509EncodedKeySpec x509KeySpec = (X509EncodedKeySpec)keySpec;

        try
        {
            // The X.509 bytes go directly to PublicKeyInfo.getInstance.
            return this.createPublicKey(PublicKeyInfo.getInstance(x509KeySpec.getEncoded()));
        }
        catch (Exception e)
        {
            throw new InvalidKeySpecException(e.toString());
        }
    }

    @Override
    public final KeySpec engineGetKeySpec(
            Key key, Class keySpec)
        throws InvalidKeySpecException
    {
        // The requested class may be PKCS8EncodedKeySpec or a subclass of it, but the result is
        // always a plain PKCS8EncodedKeySpec. A supported key paired with any other spec class
        // leaves this branch and reaches the final "Unknown key specification" throw. An
        // unsupported key type throws at once.
        if (key instanceof BCSphincs256PrivateKey)
        {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec))
            {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        }
        else if (key instanceof BCSphincs256PublicKey)
        {
            if (X509EncodedKeySpec.class.isAssignableFrom(keySpec))
            {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        }
        else
        {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }

        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    @Override
    public final Key engineTranslateKey(
            Key key)
        throws InvalidKeyException
    {
        // Supported keys are returned as the same instance; keys of any other implementation are
        // rejected rather than converted.
        if (key instanceof BCSphincs256PrivateKey || key instanceof BCSphincs256PublicKey)
        {
            return key;
        }

        throw new InvalidKeyException("Unsupported key type");
    }
}
