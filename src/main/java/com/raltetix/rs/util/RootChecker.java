/*
 * Decides whether the device appears rooted by running up to four checks in order and stopping at
 * the first that succeeds. The checks are: build tags containing "test-keys", existence of any
 * file whose path is decrypted from a stored list, whether one decrypted command can be started,
 * and whether another prints any output. Each positive check logs an error through RemoteLog.
 * Exceptions inside the file and command checks count as negative.
 */
package com.raltetix.rs.util;

import android.os.Build;
import android.text.TextUtils;

import com.raltetix.commons.reflect.ReflectionHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public final class RootChecker {
	
    private static final String TAG = "RootCheckUtils";

    private RootChecker() {}

    
    private static boolean isDeviceRooted() {
        boolean isRooted = false;
        
        // The else-if chain stops at the first positive check, so the command-running checks run
        // only when the build tag and file checks both fail.
        if( hasTestKeys() == true ) {
            isRooted = true;
            RemoteLog.error(TAG, "Test Android OS");
        } else if ( hasSuFile() == true ) {
            isRooted = true;
            RemoteLog.error(TAG, "Root Permission File Exists");
        } else if (canExecuteSu()) {
            isRooted = true;
            RemoteLog.error(TAG, "Can execute su command");
        } else if (canFindSuInPath()) {
            isRooted = true;
            RemoteLog.error(TAG, "Can find su file whith which command");
        }
        
        return isRooted;
    }

    /* check test key */
    private static boolean hasTestKeys() {
        String buildTags = Build.TAGS;
        // A null Build.TAGS counts as not matching.
        return buildTags != null && buildTags.contains("test-keys");
    }
    
    /* check whether any of the encrypted paths exists */
    private static boolean hasSuFile() {
        boolean result = false;
        
        final String[] paths = {
                "LgN/RUXQomSLP8en9u8aUt5kvu0aTIs7FoHlQ12gWSDQ2V6JhE1IK124JY+abLtM",
                "/oWhMFs9u/UqGZvrwV/nJSGDt/dGXT1EXNjdWTYBYto=",
                "vWsFtiMUxK7AdJn0Tm0wJQ==",
                "c6xPBOdwtUIKvTbIif9JiLMgZLoBF2u0u8OBR89PKe8=",
                "YLTSS7lR4PGCkFu1NBffYg==",
                "6LhgNVqEHnXMKrQgXXsJUxS+MbMNzFTYPc5h9UhKxVQ=",
                "H7a/pSoORIETUpM2O0dH4w==",
                "x45xv0Cnekgq3jHShUxmGY0nJJx2Yd55QdtgojoyLKk=",
                "IU4aUyuKyhHL1Ib0wolLd9Lhi+Ra4Po/LtH1rstbjBU=",
                "bMgFqs349ouN6qCwBqqGkg=="
        };
        

        // A decrypt or file error on one entry is caught and the scan moves on to the next entry.
        // The first path that exists ends the loop with true.
        for( int i=0; i<paths.length; i++ )
        {
            try
            {
                if( new File( StringCipher.decrypt(paths[i])).exists() == true ) 
                {
                    result = true;
                    break;
                }
            }
            catch (Exception e) { result = false; }
        }
        return result;
    }
    
    /* run the encrypted command and check that it started */
    private static boolean canExecuteSu() {
        boolean success = false;
        
        try {
			Object process = ReflectionHelper.exec(StringCipher
					.decrypt("hXm1SN9DaNvDvgcpJc6Vgw=="));
			// Only a non-null return from ReflectionHelper.exec counts; the process output and
			// exit status are not examined here.
			if (process != null) {
				success = true;
			}
		} catch (Exception e) {
		}
        
        return success;
    }
    
    /* run the encrypted command and check that it prints any output */
    private static boolean canFindSuInPath() {
        boolean canFindSu = false;
        BufferedReader in = null;
        Process process = null;
         
        try {
            // The returned object is cast to Process, so a non-Process return throws
            // ClassCastException, which the catch below turns into false.
            process = (Process) ReflectionHelper.exec(StringCipher
                    .decrypt("eH0YHCm0a+OsrNLNi1asNw=="));
            if( process != null ) {
                
                in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                
                // Only the first output line is read; a null line at end of stream or an empty
                // line means false.
                if (!TextUtils.isEmpty(in.readLine())) {
                    canFindSu = true;
                }
            }
        } catch (Exception e) {
            
        } finally {
            
            // The reader is closed and the process destroyed even when reading throws; close
            // errors are ignored.
            if (null != in) {
                try { in.close(); } catch (Exception e) { }
            }
            if (null != process) {
                process.destroy();
            }
        }
        
        return canFindSu;
    }
    
}
