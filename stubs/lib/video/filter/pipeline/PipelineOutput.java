// Stand-in for the render library's pipeline output type.
package lib.video.filter.pipeline;

public interface PipelineOutput {
}
