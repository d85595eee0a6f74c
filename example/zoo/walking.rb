module Zoo
  module Walking
    def walk
      steps = 4
    end
  end
end
