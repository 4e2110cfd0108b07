// Stand-in for the AES/CTR file data source factory the first commit names
// crypto.EncryptedDataSourceFactory: reads a downloaded file and decrypts it as it goes, starting
// the counter at the block of the read position so seeking works.
package crypto;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import datasource.DataSourceFactory;

public final class EncryptedDataSourceFactory implements DataSourceFactory {

    private static final int AES_BLOCK_SIZE = 16;

    private final String transformation;
    private final SecretKeySpec secretKey;
    private final IvParameterSpec iv;
    @Nullable
    private final TransferListener listener;

    /** The cipher gives the transformation (AES/CTR/NoPadding); each source starts its own. */
    public EncryptedDataSourceFactory(@Nullable Cipher cipher, SecretKeySpec secretKey, IvParameterSpec iv,
                                      @Nullable TransferListener listener) {
        this.transformation = cipher != null ? cipher.getAlgorithm() : "AES/CTR/NoPadding";
        this.secretKey = secretKey;
        this.iv = iv;
        this.listener = listener;
    }

    @Override
    public EncryptedFileDataSource createDataSource() {
        EncryptedFileDataSource dataSource = new EncryptedFileDataSource();
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }
        return dataSource;
    }

    /** Reads one encrypted file. */
    public final class EncryptedFileDataSource extends BaseDataSource {
        @Nullable
        private RandomAccessFile file;
        @Nullable
        private Cipher cipher;
        @Nullable
        private Uri uri;
        private long bytesRemaining;
        private boolean opened;

        EncryptedFileDataSource() {
            super(false);
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            transferInitializing(dataSpec);
            String path = uri.getPath();
            try {
                file = new RandomAccessFile(path == null ? "" : path, "r");
            } catch (FileNotFoundException e) {
                throw new DataSourceException(e, PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND);
            }
            long length = file.length();
            if (dataSpec.position > length) {
                throw new DataSourceException(PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE);
            }
            file.seek(dataSpec.position);
            try {
                cipher = Cipher.getInstance(transformation);
                cipher.init(Cipher.DECRYPT_MODE, secretKey, ivForBlock(dataSpec.position / AES_BLOCK_SIZE));
                int skip = (int) (dataSpec.position % AES_BLOCK_SIZE);
                if (skip > 0) {
                    cipher.update(new byte[skip]);
                }
            } catch (GeneralSecurityException e) {
                throw new DataSourceException(e, PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
            }
            bytesRemaining = dataSpec.length == C.LENGTH_UNSET ? length - dataSpec.position : dataSpec.length;
            opened = true;
            transferStarted(dataSpec);
            return bytesRemaining;
        }

        /** The counter block for a block index: the IV plus the index, as a 128-bit number. */
        private IvParameterSpec ivForBlock(long blockIndex) {
            BigInteger counter = new BigInteger(1, iv.getIV()).add(BigInteger.valueOf(blockIndex));
            byte[] bytes = counter.toByteArray();
            byte[] block = new byte[AES_BLOCK_SIZE];
            int copy = Math.min(bytes.length, AES_BLOCK_SIZE);
            System.arraycopy(bytes, bytes.length - copy, block, AES_BLOCK_SIZE - copy, copy);
            return new IvParameterSpec(block);
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (length == 0) {
                return 0;
            } else if (bytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            int read = file.read(buffer, offset, (int) Math.min(length, bytesRemaining));
            if (read == -1) {
                return C.RESULT_END_OF_INPUT;
            }
            try {
                cipher.update(buffer, offset, read, buffer, offset);
            } catch (GeneralSecurityException e) {
                throw new DataSourceException(e, PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
            }
            bytesRemaining -= read;
            bytesTransferred(read);
            return read;
        }

        @Nullable
        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            uri = null;
            cipher = null;
            try {
                if (file != null) {
                    file.close();
                }
            } finally {
                file = null;
                if (opened) {
                    opened = false;
                    transferEnded();
                }
            }
        }
    }
}
