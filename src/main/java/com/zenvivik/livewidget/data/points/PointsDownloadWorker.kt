/*
 * Runs one provider's stop download as WorkManager work. enqueue stores the provider's enum name
 * as input data, and doWork turns that name back into a Provider and calls download on that
 * provider's shared repository.
 */
package com.zenvivik.livewidget.data.points

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.zenvivik.livewidget.data.Provider
import org.json.JSONException
import java.io.IOException

/** Downloads one provider's stops into its [PointsRepository] in the background. */
class PointsDownloadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        // enqueue always sets this input. A missing or unknown name throws here instead of
        // returning a failure result.
        val provider = Provider.valueOf(inputData.getString(PROVIDER)!!)
        return try {
            PointsRepository.getInstance(applicationContext, provider).download()
            Result.success()
        } catch (e: IOException) {
            // Network and JSON errors end the work as failed with no retry. The stops already on
            // the device stay unchanged.
            Result.failure()
        } catch (e: JSONException) {
            Result.failure()
        }
    }

    companion object {
        private const val PROVIDER = "provider"

        fun enqueue(context: Context, provider: Provider) {
            val request = OneTimeWorkRequestBuilder<PointsDownloadWorker>()
                .setInputData(workDataOf(PROVIDER to provider.name))
                .build()
            // The work name is unique per provider and the policy is KEEP, so a request made while
            // that provider's work is pending or running is dropped. Different providers can still
            // download at the same time.
            WorkManager.getInstance(context)
                .enqueueUniqueWork("points-${provider.name}", ExistingWorkPolicy.KEEP, request)
        }
    }
}
